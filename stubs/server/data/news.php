{
 "data": [
  {
   "id": "n1",
   "date": "17/12/2026",
   "title": "Late winner keeps the title race open",
   "type": "Premier League",
   "img_url": "http://img.invalid/n1.jpg",
   "image": "",
   "new_desc": "<p>A header in the 89th minute settled the derby.</p>",
   "new_url": "",
   "checkdouble": "0"
  },
  {
   "id": "n2",
   "date": "17/12/2026",
   "title": "Coach signs a new three-year deal",
   "type": "La Liga",
   "img_url": "http://img.invalid/n2.jpg",
   "image": "",
   "new_desc": "<p>The club confirmed the contract on Thursday.</p>",
   "new_url": "",
   "checkdouble": "0"
  },
  {
   "id": "n3",
   "date": "17/12/2026",
   "title": "Young striker called up for the national team",
   "type": "V-League",
   "img_url": "http://img.invalid/n3.jpg",
   "image": "",
   "new_desc": "<p>The 19-year-old has scored eight goals this season.</p>",
   "new_url": "",
   "checkdouble": "0"
  }
 ]
}
