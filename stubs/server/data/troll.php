{
 "data": [
  {
   "id": "t1",
   "title_troll": "When the VAR check takes longer than the match",
   "troll_img": "http://img.invalid/t1.jpg",
   "checkdouble": "0"
  },
  {
   "id": "t2",
   "title_troll": "Goalkeeper of the week",
   "troll_img": "http://img.invalid/t2.jpg",
   "checkdouble": "0"
  },
  {
   "id": "t3",
   "title_troll": "Monday morning after the derby",
   "troll_img": "http://img.invalid/t3.jpg",
   "checkdouble": "0"
  }
 ]
}
