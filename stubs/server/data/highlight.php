{
 "data": [
  {
   "title_highlight": "Liverpool 3 - 1 Everton",
   "highlight_img": "http://img.invalid/hl1.jpg",
   "highlight_url": "http://video.example/old/hl1-part1.mp4",
   "highlight_url2": "http://video.example/old/hl1-part2.mp4"
  },
  {
   "title_highlight": "Bayern 2 - 2 Dortmund",
   "highlight_img": "http://img.invalid/hl2.jpg",
   "highlight_url": "http://video.example/old/hl2-part1.mp4",
   "highlight_url2": "http://video.example/old/hl2-part2.mp4"
  },
  {
   "title_highlight": "Juventus 1 - 0 Inter",
   "highlight_img": "http://img.invalid/hl3.jpg",
   "highlight_url": "http://video.example/old/hl3-part1.mp4",
   "highlight_url2": "http://video.example/old/hl3-part2.mp4"
  }
 ]
}
